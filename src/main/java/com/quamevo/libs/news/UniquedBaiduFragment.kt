/*
 * Hosts a Baidu CpuAdView content feed for a single channel. onAttach reads the optional
 * arguments, which replace the default channel and the scrollable flag. onViewCreated builds the
 * request parameters, creates the ad view, centres it in parent_layout and requests data. onPause
 * and onResume forward lifecycle changes to the view.
 */
package com.quamevo.libs.news

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.quamevo.libs.api.R
import com.quamevo.libs.sdk.SdkBaiduAdPar

class UniquedBaiduFragment(private var scrollListener: RecyclerView.OnScrollListener? = null) : Fragment() {

    private var scrollable = false
    /**
     * Used when the arguments carry no "CHANNEL" key.
     */
    private var channel = ChannelType.SUGGESTION.channelId
    private val fontSize = CpuLpFontSize.REGULAR
    private var darkMode = false

    /**
     * Null until onViewCreated; the lifecycle forwards use safe calls, so they do nothing before
     * then.
     */
    private var adView: CpuAdView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each key is checked on its own, so a missing key keeps its default.
        if (arguments != null) {
            if (requireArguments().containsKey("CHANNEL")) {
                channel = requireArguments().getInt("CHANNEL")
            }
            if (requireArguments().containsKey("SCROLLABLE")) {
                scrollable = requireArguments().getBoolean("SCROLLABLE")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.libs_news_fragment_baidu_uniqued, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.onResume()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Returning here leaves adView null.
        if (context == null) {
            return
        }

        val param = CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(darkMode)
                .build()

        // Built with the host activity, the app id from SdkBaiduAdPar and the channel read in
        // onAttach.
        adView = CpuAdView(requireActivity(), SdkBaiduAdPar.appsId, channel, param, null)
        val parentLayout = view.findViewById<RelativeLayout>(R.id.parent_layout)
        // Content width, full height, centred on both axes.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        parentLayout.addView(adView, layoutParams)
        // Data is requested only after the view has been added to the layout.
        adView?.requestData()
    }
}
