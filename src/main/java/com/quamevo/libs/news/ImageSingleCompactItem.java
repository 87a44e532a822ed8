/*
 * Adapts one single-image news entry into a FlexibleAdapter row using the large-image layout.
 * createViewHolder looks up the title, media, time and image views once per inflated row.
 * bindViewHolder fills them from the wrapped entry each time the row is shown, loading the picture
 * through Glide. It wraps the same entry type as ImageSingleItem but adds the time field. Its
 * equals accepts only ImageSingleCompactItem, so the two wrappers of one entry are never equal.
 */
package com.quamevo.libs.news;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamevo.libs.api.R;
import com.quamevo.libs.api.entities.news.NewsItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单张大图新闻项
 */
public final class ImageSingleCompactItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
	/**
	 * Entry shown by this row; its single image, title, media and time are all read in
	 * bindViewHolder.
	 */
	@NotNull
	public final NewsItem.Normal.ImageSingle newsItem;

	public ImageSingleCompactItem(@NotNull NewsItem.Normal.ImageSingle imageSingle) {
		// A null entry fails here rather than when the row is bound.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageSingle, "news");
		this.newsItem = imageSingle;
	}

	public final int getLayoutRes() {
		return R.layout.libs_news_fragment_channel_news_image_large;
	}

	public final RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
		return new NewsImageLargeViewHolder(view, adapter);
	}

	public final void bindViewHolder(final FlexibleAdapter flexibleAdapter, final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
		// The cast assumes a holder from createViewHolder; position and payloads are unused, so
		// each bind redraws all four views.
		final NewsImageLargeViewHolder newsImageLargeViewHolder = (NewsImageLargeViewHolder)viewHolder;
		final com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(newsImageLargeViewHolder.imageView).load(this.newsItem.getImage());
		// Loads a half-size copy first as a placeholder while the full image arrives.
		request.thumbnail(0.5f);
		// into starts the load and drops any earlier request on this view, which matters because
		// holders are recycled across entries.
		request.into(newsImageLargeViewHolder.imageView);
		newsImageLargeViewHolder.titleTv.setText(this.newsItem.getTitle());
		newsImageLargeViewHolder.mediaTv.setText(this.newsItem.getMedia());
		newsImageLargeViewHolder.timeTv.setText(this.newsItem.getTime());
	}

	/**
	 * Kept consistent with equals: both defer to the wrapped entry.
	 */
	public final int hashCode() {
		return this.newsItem.hashCode();
	}

	public final boolean equals(@Nullable final Object o) {
		return o != null && o instanceof ImageSingleCompactItem && kotlin.jvm.internal.Intrinsics.areEqual(((ImageSingleCompactItem)o).newsItem, this.newsItem);
	}

	public static final class NewsImageLargeViewHolder extends FlexibleViewHolder
	{
		@NotNull
		public final TextView titleTv;
		@NotNull
		public final TextView mediaTv;
		@NotNull
		public final TextView timeTv;
		@NotNull
		public final ImageView imageView;

		/**
		 * Each looked-up view is checked, so a layout missing one of the four ids fails when the
		 * holder is built.
		 */
		private NewsImageLargeViewHolder(@NotNull final View view, @NotNull final FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<? extends RecyclerView.ViewHolder>> flexibleAdapter, @NotNull final TextView titleTv, @NotNull final TextView mediaTv, @NotNull final TextView timeTv, @NotNull final ImageView imageView) {
			super(view, flexibleAdapter);
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleTv, "title");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTv, "media");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeTv, "time");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "image");
			this.titleTv = titleTv;
			this.mediaTv = mediaTv;
			this.timeTv = timeTv;
			this.imageView = imageView;
		}

		public NewsImageLargeViewHolder(final View view, final FlexibleAdapter flexibleAdapter) {
			this(view, flexibleAdapter, view.findViewById(R.id.libs_news_f_c_n_i_large_title_tv), view.findViewById(R.id.libs_news_f_c_n_i_large_media_tv), view.findViewById(R.id.libs_news_f_c_n_i_large_time_tv), view.findViewById(R.id.libs_news_f_c_n_i_large_iv));
		}
	}
}
