/*
 * Shows a single text message that closes on tap or about five seconds after the screen is
 * resumed. The layout is inflated into a binding by hand, and onCreate fills in the text and sets
 * up both ways out.
 */
package com.velvatra.fileclean.zen.function.main

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemTextBinding
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class ZFOpenNotificationActivity : BaseActivity() {

    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.a9, null, false)
        // Fails at once, naming the resource, if the layout lacks the text view.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.uu)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.uu)
            )
        ItemTextBinding(view as FrameLayout, textView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The second string is passed into the first as its format argument.
        val message = getString(R.string.l_, getString(R.string.ab))
        binding.textView.text = message
        binding.root.setOnClickListener {
            finish()
        }
        // Closes the screen automatically after a short delay
        val delay = TimeUnit.SECONDS.toMillis(5)
        // The close step only proceeds while the screen is resumed.
        lifecycleScope.launchWhenResumed {
            delay(delay)
            finish()
        }
    }

}
