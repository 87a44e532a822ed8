/*
 * Adapts one single-image news entry into a FlexibleAdapter row with the single-image layout.
 * createViewHolder looks up the title, media and image views once per inflated row. bindViewHolder
 * fills them from the wrapped entry each time the row is shown, loading the picture through Glide.
 * Unlike ImageSingleCompactItem, this row has no time view and never shows the entry's time.
 * Equality and hashing delegate to the wrapped entry.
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
 * 单张图片新闻项
 */
public final class ImageSingleItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
	/**
	 * Entry shown by this row; only its image, title and media are read.
	 */
	@NotNull
	public final NewsItem.Normal.ImageSingle newsItem;

	public ImageSingleItem(@NotNull NewsItem.Normal.ImageSingle imageSingle) {
		// Null is rejected at construction, before any binding.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageSingle, "news");
		this.newsItem = imageSingle;
	}

	public final int getLayoutRes() {
		return R.layout.libs_news_fragment_channel_news_image_single;
	}

	public final RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
		return new NewsImageSingleViewHolder(view, adapter);
	}

	public final void bindViewHolder(final FlexibleAdapter flexibleAdapter, final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
		// The cast assumes a holder made by createViewHolder; position and payloads are ignored,
		// so each bind redraws everything.
		final NewsImageSingleViewHolder newsImageSingleViewHolder = (NewsImageSingleViewHolder)viewHolder;
		final com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(newsImageSingleViewHolder.imageView).load(this.newsItem.getImage());
		// Shows a half-size copy of the image while the full one loads.
		request.thumbnail(0.5f);
		// into starts the request and cancels any earlier one on the same view, so a recycled
		// holder does not keep the previous entry's image.
		request.into(newsImageSingleViewHolder.imageView);
		newsImageSingleViewHolder.titleTv.setText(this.newsItem.getTitle());
		newsImageSingleViewHolder.mediaTv.setText(this.newsItem.getMedia());
	}

	public final int hashCode() {
		return this.newsItem.hashCode();
	}

	public final boolean equals(@Nullable final Object o) {
		// The class is final, so instanceof matches only this class, and an ImageSingleCompactItem
		// wrapping the same entry is not equal.
		return o != null && o instanceof ImageSingleItem && kotlin.jvm.internal.Intrinsics.areEqual(((ImageSingleItem)o).newsItem, this.newsItem);
	}

	public static final class NewsImageSingleViewHolder extends FlexibleViewHolder
	{
		@NotNull
		public final TextView titleTv;
		@NotNull
		public final TextView mediaTv;
		@NotNull
		public final ImageView imageView;

		/**
		 * Each view is null-checked, so a layout lacking one of the three ids fails when the
		 * holder is created.
		 */
		private NewsImageSingleViewHolder(@NotNull final View view, @NotNull final FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<? extends RecyclerView.ViewHolder>> flexibleAdapter, @NotNull final TextView titleTv, @NotNull final TextView mediaTv, @NotNull final ImageView imageView) {
			super(view, flexibleAdapter);
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleTv, "title");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTv, "media");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "image");
			this.titleTv = titleTv;
			this.mediaTv = mediaTv;
			this.imageView = imageView;
		}

		public NewsImageSingleViewHolder(final View view, final FlexibleAdapter flexibleAdapter) {
			this(view, flexibleAdapter, view.findViewById(R.id.libs_news_f_c_n_i_single_title_tv), view.findViewById(R.id.libs_news_f_c_n_i_single_media_tv), view.findViewById(R.id.libs_news_f_c_n_i_single_iv));
		}
	}
}
