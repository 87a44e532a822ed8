/*
 * Shows a result screen built from two Int extras, multiple and money, which start puts and
 * onCreate reads with a default of 0. Both values are formatted into string resources, a title bar
 * is set up with the back label and a custom background, and ADNHelper.showBigImage is given the
 * ad_container view.
 */
package com.zenronix.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.daldevel.commonlib.ADNHelper
import com.zenronix.R

class MoneyResActivity : RewardLibBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_money_res)
        val rBar = findViewById<View>(R.id.money_res_bar)
        setupTitleBar(rBar, getString(R.string.back), backgroundColor = R.color.withdraw_button_bg_start_color)
        findViewById<TextView>(R.id.yqbp_tv).text = getString(R.string.yqbp_text, intent.getIntExtra("multiple", 0))
        findViewById<TextView>(R.id.got_num_money_tv).text =
            getString(R.string.got_num_money, intent.getIntExtra("money", 0))
        ADNHelper.showBigImage(findViewById(R.id.ad_container))
    }

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate; a caller that builds its own
         * Intent without them gets 0 for both values.
         */
        fun start(context: Context, multiple: Int, money: Int) {
            val intent = Intent(context, MoneyResActivity::class.java)
            intent.putExtra("multiple", multiple)
            intent.putExtra("money",money)
            context.startActivity(intent)
        }
    }
}
