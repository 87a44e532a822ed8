/*
 * Drives the news tab against LocalServer. Channels and their items are put into the server's
 * maps, UnifiedChannelFragment is added to a bare FragmentActivity, and the tests wait for tabs,
 * pages and list rows to appear. Helpers build item JSON, register channels, find the shown page's
 * RecyclerView, scroll it, and map rows to titles, naming ads and the load-more row by class.
 * Layout happens only when the main looper's clock moves, so most waits go through awaitFrames
 * instead of awaitMain. The last test calls the Libs facade directly and compares the parsed
 * channels and items.
 */
package com.quamevo.libs.news

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.baidu.mobads.sdk.api.CpuAdView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldevel.commonlib.WebActivity
import com.daldevel.newclean.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import com.quamevo.libs.Libs
import com.quamevo.libs.api.R
import com.quamevo.libs.api.entities.news.NewsChannel
import com.quamevo.libs.api.entities.news.NewsItem
import com.quamevo.libs.sdk.tt.TtAdManagerImpl
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import server.LocalServer
import server.awaitMain
import java.time.Duration

/** The news tab: the Baidu feed, the channel tabs, their lists and the facade behind them. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun channels() {
        // Channels are cleared so each test sees only the ones it registers. The two ad positions
        // are filled in for channels that name them.
        server.newsChannels.clear()
        server.adConfigs["POS_NEWS_TT"] = """{"interaction_type":"sdk","sdk_co":"jrt-xx3","sdk_posid":"7002","title":"信息流"}"""
        server.adConfigs["POS_NEWS_GDT"] = """{"interaction_type":"sdk","sdk_co":"gdt-xx_native","sdk_posid":"7001","title":"信息流"}"""
    }

    /** A news item of the server with the given number of images. */
    private fun news(title: String, images: Int = 0) =
        """{"title":"$title","url":"${server.url}news/$title.html","time":"08:00","media":"日报","images":[${
            (1..images).joinToString(",") { "\"${server.url}img/$title-$it.png\"" }}]}"""

    /**
     * The position key is added to the channel JSON only when one is given. The items go into a
     * mutable list that the server takes items from and that tests can still extend.
     */
    private fun channel(id: String, title: String, position: String?, vararg items: String) {
        server.newsChannels[id] = """{"id":"$id","title":"$title"${position?.let { ",\"position\":\"$it\"" } ?: ""}}"""
        server.news[id] = items.toMutableList()
    }

    private fun unified(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UnifiedChannelFragment()).commitNow()
        return activity
    }

    /** Like awaitMain, but lets the main looper's clock run on, so that layout frames come. */
    private fun awaitFrames(condition: () -> Boolean) =
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /** The list of the channel page at index, once it is the page shown. */
    private fun FragmentActivity.list(index: Int = 0): RecyclerView {
        // The pages are read again on each poll, because the pager adds its child fragments later.
        val pages = { supportFragmentManager.fragments[0].childFragmentManager.fragments }
        // userVisibleHint marks the page as the one shown, and its view must also exist before the
        // list is looked up.
        awaitFrames { pages().size > index && pages()[index].userVisibleHint && pages()[index].view != null }
        return pages()[index].requireView().findViewById(R.id.libs_news_f_c_uniqued_list_rv)
    }

    /** Scrolls to the list's end, as a reader does, until condition holds. */
    private fun RecyclerView.scrollUntil(condition: () -> Boolean) =
        awaitFrames { scrollToPosition(adapter!!.itemCount - 1); condition() }

    /** The holder of the row at position, scrolled to as a reader does. */
    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        // A position off screen has no holder, so the list scrolls to the row before asking for
        // it.
        awaitFrames { scrollToPosition(position); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as FlexibleAdapter<IFlexible<*>>).currentItems

    /** The rows' titles; an ad or the load-more row by its class name. */
    private fun RecyclerView.titles() = rows().map(::title)

    private fun title(row: IFlexible<*>) = when (row) {
        is NewsTextItem -> row.newsItem.title
        is ImageSingleItem -> row.newsItem.title
        is ImageSingleCompactItem -> row.newsItem.title
        is ImageMultipleItem -> row.newsItem.title
        else -> row.javaClass.simpleName
    }

    @Test
    fun newsTabShowsTheBaiduFeed() {
        for (dir in listOf(Environment.getExternalStorageDirectory(), Environment.getRootDirectory())) {
            ShadowStatFs.registerStats(dir, 1000, 400, 400)
        }
        // The extra picks the tab MainActivity opens on. Storage stats are registered first for
        // the tab that shows how full storage is.
        val intent = Intent(app, MainActivity::class.java).putExtra("current_index", "3")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val feed = main.findViewById<RelativeLayout>(R.id.parent_layout).getChildAt(0) as CpuAdView
        awaitMain { feed.childCount == 1 }
        assertEquals("广告", (feed.getChildAt(0) as TextView).text)
    }

    @Test
    fun tabsFollowTheServersChannelsAndEachPageListsItsOwn() {
        channel("c1", "要闻", null, news("要闻一"))
        channel("c2", "体育", null, news("体育一"))
        channel("c3", "财经", null)
        val activity = unified()
        val tabs = activity.findViewById<TabLayout>(R.id.libs_news_f_c_unified_tl)
        awaitFrames { tabs.tabCount == 3 }
        assertEquals(listOf("要闻", "体育", "财经"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        val first = activity.list()
        awaitFrames { first.titles() == listOf("要闻一") }

        tabs.getTabAt(1)!!.select()
        val second = activity.list(1)
        awaitFrames { second.titles() == listOf("体育一") }
    }

    @Test
    fun rowsTakeTheirItemsKindAndChannelsWithAPositionGetAdRows() {
        channel("c1", "要闻", "POS_NEWS_TT", news("文字"), news("单图", 1), news("三图", 3), news("再一条"))
        channel("c2", "体育", "POS_NEWS_GDT", news("甲"), news("乙"), news("丙"))
        val activity = unified()
        val list = activity.list()
        // In both channels the ad row lands at index 3, after the third news item.
        awaitFrames { list.titles() == listOf("文字", "单图", "三图", "TtNativeExpressAdItem", "再一条") }
        val rows = list.rows()
        assertTrue(rows[0] is NewsTextItem && rows[2] is ImageMultipleItem)
        // The one-image item may use either the normal or the compact layout.
        assertTrue(rows[1] is ImageSingleItem || rows[1] is ImageSingleCompactItem)
        val ad = list.row(3) as TtNativeExpressAdItem.AdViewHolder
        awaitFrames { ad.container.childCount == 1 }
        assertEquals("广告", (ad.container.getChildAt(0) as TextView).text)

        activity.findViewById<TabLayout>(R.id.libs_news_f_c_unified_tl).getTabAt(1)!!.select()
        val gdt = activity.list(1)
        awaitFrames { gdt.titles() == listOf("甲", "乙", "丙", "GdtAdItem") }
        val holder = gdt.row(3) as GdtAdItem.AdViewHolder
        assertEquals("广告", holder.titleTv.text)
    }

    @Test
    fun anAdRenderedAfterItsRowWentToAnotherAdLeavesThatRowAlone() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var ads: Array<TTNativeExpressAd>? = null
        // loadExpressAds suspends, so it runs in a main-dispatcher coroutine and awaitMain waits
        // for its result.
        GlobalScope.launch(Dispatchers.Main) { ads = TtAdManagerImpl().loadExpressAds(activity, "7002") }
        awaitMain { ads != null }
        // The row belongs to shown. late is bound to it in between and shown is bound again, and
        // the view that shown rendered must stay in the container.
        val (late, shown) = ads!!.map(::TtNativeExpressAdItem)
        val adapter = FlexibleAdapter<IFlexible<*>>(listOf(shown))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        val row = list.row(0) as TtNativeExpressAdItem.AdViewHolder
        awaitFrames { row.container.childCount == 1 }
        val view = row.container.getChildAt(0)
        late.bindViewHolder(adapter, row, 0, mutableListOf())
        shown.bindViewHolder(adapter, row, 0, mutableListOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(view, row.container.getChildAt(0))
    }

    @Test
    fun aFailedMoreLoadLetsTheNextOneRun() {
        // The fifth item has no url, so the load that reaches it fails.
        channel("c1", "要闻", null, *(1..4).map { news("第$it") }.toTypedArray(), "{\"title\":\"缺了网址\"}")
        val list = unified().list()
        // Scrolls until the server has handed out every item and no load-more row remains, which
        // means the failed load has ended.
        list.scrollUntil { server.news["c1"]!!.isEmpty() && list.rows().none { it is LoadMoreItem } }
        server.news["c1"]!!.add(news("第五"))
        list.adapter!!.notifyDataSetChanged() // rows bound again, as when the reader scrolls back
        // A new item on the server must still load, so the failed load does not stop later ones.
        list.scrollUntil { "第五" in list.titles() }
    }

    @Test
    fun moreLoadsAppendTheNextBatchesAndRefreshReplacesTheRows() {
        val first = (1..9).map { "第$it" }
        channel("c1", "要闻", null, *first.map { news(it) }.toTypedArray())
        val list = unified().list()
        // The nine items arrive over more than one load. The end is reached when the server's list
        // is empty and no load-more row remains.
        list.scrollUntil { server.news["c1"]!!.isEmpty() && list.rows().none { it is LoadMoreItem } }
        assertEquals(first, list.titles())

        // Back at the top, where a pull refreshes, once no more are loading.
        awaitFrames { list.scrollToPosition(0); list.rows().none { it is LoadMoreItem } }
        // The server's list is replaced, and the refresh must show only these two rows, dropping
        // the nine.
        server.news["c1"] = mutableListOf(news("新一"), news("新二", 3))
        refreshListener(list).onRefresh()
        awaitFrames { list.titles() == listOf("新一", "新二") }
    }

    /**
     * Reads the listener from SwipeRefreshLayout's mListener field by reflection, so onRefresh can
     * be called without a pull gesture.
     */
    private fun refreshListener(list: RecyclerView): SwipeRefreshLayout.OnRefreshListener {
        val layout = list.parent as SwipeRefreshLayout
        return SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener
    }

    @Test
    fun aClickOnANewsRowOpensItsArticleAndAnAdRowOpensNone() {
        val titles = listOf("一", "二", "三", "四")
        channel("c1", "要闻", "POS_NEWS_TT", news("一", 1), news("二", 1), news("三", 1), news("四", 3))
        val list = unified().list()
        awaitFrames { list.titles() == listOf("一", "二", "三", "TtNativeExpressAdItem", "四") }
        // Every row is clicked and only actual starts are kept. The ad row starts nothing, so four
        // remain.
        val opened = (0 until 5).mapNotNull {
            list.row(it).itemView.performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(List(4) { WebActivity::class.java.name }, opened.map { it.component!!.className })
        // Each article's url reaches WebActivity in the web_url extra.
        assertEquals(titles.map { "${server.url}news/$it.html" }, opened.map { it.getStringExtra("web_url") })
    }

    @Test
    fun facadeHandsOnWhatTheServerHolds() {
        // Five items are registered but four are expected back from one fetch. The item with two
        // images comes back as ImageSingle with its first url.
        channel("c1", "要闻", "POS_NEWS_TT", news("文字"), news("单图", 2), news("三图", 3), news("第四"), news("第五"))
        val libs = Libs.obtain(app)
        var channels: Array<NewsChannel>? = null
        libs.fetchNewsChannels({ channels = it })
        awaitMain { channels != null }
        assertEquals(listOf(NewsChannel("c1", "要闻", "POS_NEWS_TT")), channels!!.toList())

        var items: Array<NewsItem>? = null
        libs.fetchNewsItems(null, channels!![0], { items = it })
        awaitMain { items != null }
        val url = server.url
        assertEquals(listOf(
            NewsItem.Normal.Text("文字", "${url}news/文字.html", "08:00", "日报"),
            NewsItem.Normal.ImageSingle("${url}img/单图-1.png", "单图", "${url}news/单图.html", "08:00", "日报"),
            NewsItem.Normal.ImageMultiple(Array(3) { "${url}img/三图-${it + 1}.png" }, "三图", "${url}news/三图.html", "08:00", "日报"),
            NewsItem.Normal.Text("第四", "${url}news/第四.html", "08:00", "日报"),
        ), items!!.toList())

        // An item without a url makes the next fetch fail: the error callback runs and the success
        // callback never does.
        server.news["c1"]!!.add("{\"title\":\"缺了网址\"}")
        var error: Throwable? = null
        items = null
        libs.fetchNewsItems(null, channels!![0], { items = it }, { error = it })
        awaitMain { error != null }
        assertNull(items)
    }
}
