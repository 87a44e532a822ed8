/*
 * Shows one news channel's items in a RecyclerView with pull-to-refresh and endless loading.
 * onAttach reads the channel and a scrollable flag from the arguments. onViewCreated builds the
 * list, its layout manager and the load-more listener, and loading starts once the view exists and
 * the fragment is visible to the user. loadNews asks ILibs to fetch items, turns each NewsItem
 * into the matching flexible item, and gives them to the adapter either as a full replacement or
 * as an appended page, adding each fetch task to jobs. Clicking a news item opens its url in
 * WebActivity.
 */
package com.quamevo.libs.news

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daldevel.commonlib.WebActivity
import com.quamevo.libs.CancelableFragments
import com.quamevo.libs.ILibs
import com.quamevo.libs.Libs
import com.quamevo.libs.api.R
import com.quamevo.libs.api.entities.news.NewsChannel
import com.quamevo.libs.api.entities.news.NewsItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.IFlexible
import kotlin.random.Random

/**
 * When scrollListener is given, onViewCreated attaches it to the list.
 */
class UniquedChannelFragment(private val scrollListener: RecyclerView.OnScrollListener? = null)
    : CancelableFragments(), FlexibleAdapter.OnItemClickListener {
    companion object {
        private const val KEY_CHANNEL = "7DDA15D8BBE5990E"
        private const val KEY_SCROLLABLE = "SCROLLABLE"
    }

    private lateinit var libs: ILibs
    private var channel: NewsChannel? = null
    private var scrollable: Boolean = false

    /**
     * Created with no items and with this fragment as its click listener; onViewCreated attaches
     * it to the list.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        libs = Libs.obtain(context)

        // Without arguments, channel stays null and scrollable stays false, and the null channel
        // is passed as it is to fetchNewsItems.
        val bundle = arguments ?: return
        if (bundle.containsKey(KEY_CHANNEL)) channel = arguments!!.getParcelable<NewsChannel>(KEY_CHANNEL)!!
        if (bundle.containsKey(KEY_SCROLLABLE)) scrollable = bundle.getBoolean(KEY_SCROLLABLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.libs_news_fragment_channel_uniqued, container, false)

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context ?: return

        view.findViewById<SwipeRefreshLayout>(R.id.libs_news_f_c_uniqued_swipe_srl).setOnRefreshListener { loadNews(true, false) }

        val list: RecyclerView = view.findViewById(R.id.libs_news_f_c_uniqued_list_rv)
        list.setHasFixedSize(true)
        scrollListener?.let { list.addOnScrollListener(it) }
        // Default dividers are drawn for rows of these five layouts, one of which is the ad item
        // layout.
        val dec = FlexibleItemDecoration(context!!).withDefaultDivider(R.layout.libs_news_fragment_channel_news_text, R.layout.libs_news_fragment_channel_news_image_single, R.layout.libs_news_fragment_channel_news_image_large, R.layout.libs_news_fragment_channel_news_image_multiple, R.layout.libs_news_fragment_channel_advert_tt_native_express)
        list.addItemDecoration(dec)
        if (scrollable) {
            val scroller = view.rootView.findViewWithTag<ScrollView>("scroller")
            // root is looked up only when the tagged scroller exists, which is why root!! below
            // holds whenever scroller is non-null.
            val root = if (scroller == null) { null } else { view.rootView.findViewById<LinearLayout>(R.id.libs_news_f_c_unified_ll) }

            list.layoutManager = object : LinearLayoutManager(context) {
                // Inside the outer scroller the list only scrolls once its container has reached the scroller's top.
                override fun canScrollVertically(): Boolean {
                    if (scroller != null) {
                        var nestedOffsetY = 0
                        val location = IntArray(2)
                        scroller.getLocationOnScreen(location)
                        nestedOffsetY += location[1]

                        location.fill(0)
                        root!!.getLocationOnScreen(location)

                        // Example: with the scroller's top at y=200 and the container at y=350,
                        // this returns false and the outer scroller moves; once the container is
                        // at y=200 or above, the list scrolls itself.
                        return location[1] <= nestedOffsetY
                    }

                    return super.canScrollVertically()
                }
            }
        } else list.layoutManager = LinearLayoutManager(context)
        // Reaching the trailing LoadMoreItem calls loadNews in load-more mode, and both fetch
        // callbacks end that mode with onLoadMoreComplete.
        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun noMoreLoad(newItemsSize: Int) {}

            @SuppressLint("UseRequireInsteadOfGet")
            override fun onLoadMore(lastPosition: Int, currentPage: Int) = loadNews(false, true)
        }, LoadMoreItem())
        list.adapter = adapter

        // Loads at once if the fragment is already visible; otherwise setUserVisibleHint starts
        // the load when the page becomes visible.
        if (userVisibleHint) refresh()
    }

    override fun onDestroyView() = super.onDestroyView()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Before onViewCreated the view is null, and the first load is left to onViewCreated's own
        // userVisibleHint check.
        if (view != null && isVisibleToUser) refresh()
    }

    private fun refresh() {
        setRefreshing(true)
        loadNews(false, false)
    }

    private fun setRefreshing(refreshing: Boolean) {
        // Does nothing without a view, and changes isRefreshing only when it differs from the
        // requested state.
        val srl = view?.findViewById<SwipeRefreshLayout>(R.id.libs_news_f_c_uniqued_swipe_srl)?: return
        if (!refreshing && srl.isRefreshing) srl.isRefreshing = false
        else if (refreshing && !srl.isRefreshing) srl.isRefreshing = true
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun loadNews(refresh: Boolean, loadMore: Boolean) {
        // Without an activity the fetch is skipped and the spinner is stopped, so it does not stay
        // on.
        activity ?: run {
            setRefreshing(false)
            return
        }

        var task = libs.fetchNewsItems(activity!!, channel, {
            val items = mutableListOf<IFlexible<*>>()
            for (item in it) {
                items.add(when(item) {
                    is NewsItem.Advert.TtNativeExpress -> TtNativeExpressAdItem(item.ad)
                    is NewsItem.Advert.GdtNative -> GdtAdItem(item.ad)
                    is NewsItem.Normal.Text -> NewsTextItem(item)
                    is NewsItem.Normal.ImageSingle -> {
                        // Single-image news picks one of two layouts at random.
                        if (Random.nextInt(0, 10) % 2 == 0) ImageSingleItem(item)
                        else ImageSingleCompactItem(item)
                    }
                    is NewsItem.Normal.ImageMultiple -> ImageMultipleItem(item)
                })
            }

            when { refresh -> {
                adapter.updateDataSet(items, true)
                setRefreshing(false)
            }
                loadMore -> adapter.onLoadMoreComplete(items)
                else -> {
                    adapter.updateDataSet(items, false)
                    setRefreshing(false)
                }
            }
        }, {
            // On failure, a pending load-more is closed with no new items, and the spinner is
            // stopped in every mode.
            if (loadMore) adapter.onLoadMoreComplete(null)
            setRefreshing(false)
        })

        jobs.add(task)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onItemClick(view: View, position: Int): Boolean {
        // Returns true only when a url was found; ad items match no branch, so they open nothing
        // and the click counts as unhandled.
        val item = adapter.getItem(position)?: return false
        context?: return false

        var url: String? = null
        when (item) {
            is NewsTextItem -> url = item.newsItem.url
            is ImageSingleItem -> url = item.newsItem.url
            is ImageSingleCompactItem -> url = item.newsItem.url
            is ImageMultipleItem -> url = item.newsItem.url
        }

        if (url != null) WebActivity.start(context, url)

        return url != null
    }
}
