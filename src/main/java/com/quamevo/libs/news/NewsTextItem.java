/*
 * Adapts one text-only news entry into a FlexibleAdapter row. createViewHolder looks up the title,
 * media and time text views once per inflated row. bindViewHolder copies the wrapped entry's
 * strings into them each time the row is shown; no images are loaded. Equality and hashing
 * delegate to the wrapped entry, so items wrapping equal entries are equal.
 */
package com.quamevo.libs.news;

import android.view.View;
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
 * 仅文字新闻项
 */
public final class NewsTextItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
	/**
	 * Entry shown by this row; its title, media and time are read on every bind.
	 */
	@NotNull
	public final NewsItem.Normal.Text newsItem;

	public NewsTextItem(@NotNull NewsItem.Normal.Text text) {
		// Null fails here instead of during binding.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "news");
		this.newsItem = text;
	}

	public final int getLayoutRes() {
		return R.layout.libs_news_fragment_channel_news_text;
	}

	public final RecyclerView.ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
		return new NewsTextViewHolder(view, adapter);
	}

	public final void bindViewHolder(final FlexibleAdapter flexibleAdapter, final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
		// The cast assumes the holder came from createViewHolder; position and payloads are
		// ignored, so all three texts are rewritten on each bind, which also replaces leftovers
		// from a recycled row.
		final NewsTextViewHolder newsTextViewHolder = (NewsTextViewHolder)viewHolder;
		newsTextViewHolder.titleTv.setText(this.newsItem.getTitle());
		newsTextViewHolder.mediaTv.setText(this.newsItem.getMedia());
		newsTextViewHolder.timeTv.setText(this.newsItem.getTime());
	}

	public final int hashCode() {
		return this.newsItem.hashCode();
	}

	/**
	 * Since the class is final, instanceof admits only NewsTextItem; the wrapped entries then
	 * decide.
	 */
	public final boolean equals(@Nullable final Object o) {
		return o != null && o instanceof NewsTextItem && kotlin.jvm.internal.Intrinsics.areEqual(((NewsTextItem)o).newsItem, this.newsItem);
	}

	public static final class NewsTextViewHolder extends FlexibleViewHolder
	{
		@NotNull
		public final TextView titleTv;
		@NotNull
		public final TextView mediaTv;
		@NotNull
		public final TextView timeTv;

		/**
		 * Each view is null-checked, so a layout missing one of the three ids fails at holder
		 * creation.
		 */
		private NewsTextViewHolder(@NotNull final View view, @NotNull final FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<? extends RecyclerView.ViewHolder>> flexibleAdapter, @NotNull final TextView titleTv, @NotNull final TextView mediaTv, @NotNull final TextView timeTv) {
			super(view, flexibleAdapter);
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleTv, "title");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaTv, "media");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeTv, "time");
			this.titleTv = titleTv;
			this.mediaTv = mediaTv;
			this.timeTv = timeTv;
		}

		/**
		 * Used by createViewHolder; finds the three text views by id in the inflated row.
		 */
		public NewsTextViewHolder(final View view, final FlexibleAdapter flexibleAdapter) {
			this(view, flexibleAdapter, view.findViewById(R.id.libs_news_f_c_news_text_title_tv), view.findViewById(R.id.libs_news_f_c_news_text_media_tv), view.findViewById(R.id.libs_news_f_c_news_text_time_tv));
		}
	}
}
