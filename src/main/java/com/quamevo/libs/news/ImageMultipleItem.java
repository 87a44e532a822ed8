/*
 * Adapts one multi-image news entry into a FlexibleAdapter row. The adapter takes the row layout
 * from getLayoutRes and calls createViewHolder once per inflated row, so the title, media, time
 * and three image views are looked up a single time. It calls bindViewHolder whenever the row is
 * shown, to fill those views from the wrapped entry. Images load through Glide with a half-size
 * thumbnail first. Equality and hashing go through the wrapped entry, so two items wrapping equal
 * entries are equal.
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
 * 多张图片新闻项
 */
public final class ImageMultipleItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
	/**
	 * Entry rendered by this row; bindViewHolder reads indices 0 to 2 of its images, so it needs
	 * at least three.
	 */
	@NotNull
	public final NewsItem.Normal.ImageMultiple newsItem;

	public ImageMultipleItem(@NotNull NewsItem.Normal.ImageMultiple imageMultiple) {
		// Fails at construction on a null entry instead of later during binding.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageMultiple, "news");
		this.newsItem = imageMultiple;
	}

	public final int getLayoutRes() {
		return R.layout.libs_news_fragment_channel_news_image_multiple;
	}

	public final RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
		return new NewsImageMultipleViewHolder(view, adapter);
	}

	/**
	 * Position and payloads are ignored, so every bind redraws the whole row; the cast assumes the
	 * adapter passes a holder built by createViewHolder.
	 */
	public final void bindViewHolder(final FlexibleAdapter flexibleAdapter, final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
		final NewsImageMultipleViewHolder newsImageMultipleViewHolder = (NewsImageMultipleViewHolder)viewHolder;
		// Slots 0, 1 and 2 match the left, middle and right image views in the holder's array;
		// fewer than three images throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i <= 2; ++i) {
			final com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(newsImageMultipleViewHolder.imageViews[i]).load(this.newsItem.getImages()[i]);
			// Shows a copy at half the target size while the full image loads.
			request.thumbnail(0.5f);
			// into starts the load and replaces any earlier request on that view, so a recycled
			// row does not show the previous entry's picture.
			request.into(newsImageMultipleViewHolder.imageViews[i]);
		}

		newsImageMultipleViewHolder.titleTv.setText(this.newsItem.getTitle());
		newsImageMultipleViewHolder.mediaTv.setText(this.newsItem.getMedia());
		newsImageMultipleViewHolder.timeTv.setText(this.newsItem.getTime());
	}

	public final int hashCode() {
		return this.newsItem.hashCode();
	}

	public final boolean equals(@Nullable final Object o) {
		return o != null && o instanceof ImageMultipleItem && kotlin.jvm.internal.Intrinsics.areEqual(((ImageMultipleItem)o).newsItem, this.newsItem);
	}

	public static final class NewsImageMultipleViewHolder extends FlexibleViewHolder
	{
		@NotNull
		public final TextView titleTv;
		@NotNull
		public final TextView mediaTv;
		@NotNull
		public final TextView timeTv;
		@NotNull
		public final ImageView[] imageViews;

		/**
		 * Rejects a null view, which happens if the inflated layout lacks one of the looked-up
		 * ids.
		 */
		private NewsImageMultipleViewHolder(@NotNull final View view, @NotNull final FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<? extends RecyclerView.ViewHolder>> flexibleAdapter, @NotNull final TextView titleTv, @NotNull final TextView mediaTv, @NotNull final TextView timeTv, @NotNull final ImageView[] imageViews) {
			super(view, flexibleAdapter);
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleTv, "title");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTv, "media");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeTv, "time");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageViews, "images");
			this.titleTv = titleTv;
			this.mediaTv = mediaTv;
			this.timeTv = timeTv;
			this.imageViews = imageViews;
		}

		/**
		 * Looks up views by id; the image array order left, middle, right fixes which image index
		 * lands in which view.
		 */
		public NewsImageMultipleViewHolder(final View view, final FlexibleAdapter flexibleAdapter) {
			this(view, flexibleAdapter, view.findViewById(R.id.libs_news_f_c_n_i_multiple_title_tv), view.findViewById(R.id.libs_news_f_c_n_i_multiple_media_tv), view.findViewById(R.id.libs_news_f_c_n_i_multiple_time_tv), new ImageView[] { view.findViewById(R.id.libs_news_f_c_n_i_multiple_left_iv), view.findViewById(R.id.libs_news_f_c_n_i_multiple_middle_iv), view.findViewById(R.id.libs_news_f_c_n_i_multiple_right_iv) });
		}
	}
}
