/*
 * Shows the new-user guide tasks held in items as rows in a RecyclerView. onCreateViewHolder
 * inflates the row and builds a StatusBinding. onBindViewHolder stores the task on the holder and
 * fills its text and icon. The attach and detach callbacks then start or stop the icon animation
 * using that stored task. Callers fill or replace items and must notify the adapter themselves.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velvatra.fileclean.zen.R
import app.ui.binding.StatusBinding

// com.velvatra.fileclean.zen.function.splash.guide.NoobGuideAdapter
class NoobGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 数据源
    val items = ArrayList<NoobGuideBean>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 绑定 ViewHolder
        val vh = holder as GuideViewHolder
        // The task is kept on the holder because onViewAttachedToWindow reads it later to decide
        // whether to animate.
        val task = items[position]
        vh.task = task

        // 绑定视图数据
        vh.binding.titleText.text = vh.binding.root.context.getString(task.title)
        // 根据扫描状态替换图标
        if (task.scanIng) {
            // Scanning and finished tasks use different icons; the rotation itself is started only
            // on attach, not here.
            vh.binding.iconView.setImageResource(R.drawable.na)
        } else {
            vh.binding.iconView.setImageResource(R.drawable.n_)
        }
        (vh.binding.statusView as TextView).setText(task.scanResult)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 创建 ViewHolder，返回 GuideViewHolder(...)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ck, parent, false)
        // 记录当前查找的 id，找不到时用于报错
        var missingId = R.id.ji
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.ji)
        if (iconView != null) {
            missingId = R.id.wb
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, R.id.wb)
            if (firstTextView != null) {
                missingId = R.id.wj
                val secondTextView = ViewBindings.findChildViewById<TextView>(view, R.id.wj)
                if (secondTextView != null) {
                    val binding = StatusBinding(view as LinearLayout, iconView, firstTextView, secondTextView)
                    return GuideViewHolder(this, binding)
                }
            }
        }
        // Reached only when one of the three child views is absent from the inflated layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val vh = holder as GuideViewHolder
        super.onViewAttachedToWindow(vh)
        val task = vh.task
        val binding = vh.binding
        // 扫描中时为图标启动动画，否则清除动画
        if (task?.scanIng == true) {
            val rotateY = AnimationUtils.loadAnimation(binding.root.context, R.anim.n)
            binding.iconView.startAnimation(rotateY)
        } else {
            binding.iconView.clearAnimation()
        }
    }

    /**
     * Clearing on detach means an off-screen row never keeps animating, and a recycled row starts
     * clean until the next attach decides again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // 滑出屏幕时停止动画
        super.onViewDetachedFromWindow(holder)
        (holder as GuideViewHolder).binding.iconView.clearAnimation()
    }
}
