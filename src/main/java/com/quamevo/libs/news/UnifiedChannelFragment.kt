/*
 * Shows news channels as a tabbed pager. After its view is created, it may stretch its container
 * to the height of an enclosing scroller. It then asks Libs to fetch the channel list. On success
 * it installs an adapter that builds one UniquedChannelFragment per channel and binds the
 * TabLayout to the pager. The fetch handle joins the jobs collection inherited from
 * CancelableFragments, and the error callback does nothing.
 */
package com.quamevo.libs.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quamevo.libs.CancelableFragments
import com.quamevo.libs.Libs
import com.quamevo.libs.api.R

class UnifiedChannelFragment(private var scrollListener: RecyclerView.OnScrollListener? = null) : CancelableFragments() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.libs_news_fragment_channel_unified, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mLlContainer: LinearLayout = view.findViewById(R.id.libs_news_f_c_unified_ll)
        val mTlTab: TabLayout = view.findViewById(R.id.libs_news_f_c_unified_tl)
        val mVpPager: ViewPager = view.findViewById(R.id.libs_news_f_c_unified_vp)

        // True only when the parent's tag reads "scroller_container"; a null tag gives false, and
        // the flag is passed on to every page.
        val scrollable = (view.parent as ViewGroup).tag?.toString() == "scroller_container"
        if (scrollable) {

            // Searches the whole view hierarchy from its root; if no view is tagged "scroller",
            // the container keeps its layout height.
            val scroller: ScrollView? = view.rootView.findViewWithTag("scroller")
            if (scroller != null) {
                // The listener is added only when the observer is still alive; otherwise the
                // stretch is skipped.
                val vttObserver = scroller.viewTreeObserver.takeIf { it.isAlive }

                // Stretch the container to the height of the enclosing scroller once it is laid out
                vttObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so the height is set once, not again
                        // on every later layout pass.
                        scroller.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mLlContainer.layoutParams = mLlContainer.layoutParams.apply {
                            height = scroller.height
                        }
                    }
                })
            }

        }

        // Keeps one page on each side of the current one alive.
        mVpPager.offscreenPageLimit = 1
        mTlTab.apply {
            tabMode = TabLayout.MODE_SCROLLABLE
        }

        // A null context means the fragment is detached, so the pager stays without an adapter.
        if (context == null) {
            return
        }

        jobs += Libs.obtain(context!!).fetchNewsChannels(
                onSuccess = { channels ->
                    mVpPager
                            .apply {
                                // Pages are nested fragments under childFragmentManager, and the
                                // page count equals the channel count, e.g. 5 channels give 5
                                // pages and 5 tabs.
                                adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                                    override fun getCount(): Int = channels.size
                                    // Every page shares the same scroll listener and receives its
                                    // channel under a fixed key together with the scrollable flag.
                                    override fun getItem(position: Int): Fragment = UniquedChannelFragment(scrollListener).apply {
                                        arguments = Bundle().apply {
                                            putParcelable("7DDA15D8BBE5990E", channels[position])
                                            putBoolean("SCROLLABLE", scrollable)
                                        }
                                    }

                                    // The TabLayout takes these titles when setupWithViewPager
                                    // builds its tabs.
                                    override fun getPageTitle(position: Int): CharSequence? {
                                        return channels[position].title
                                    }

                                }

                            }
                    mTlTab.apply {
                        // Runs after the adapter is set so that tabs are built from that adapter's
                        // page count and titles.
                        setupWithViewPager(mVpPager)
                    }
                },
                onError = {
                }
        )
    }
}
