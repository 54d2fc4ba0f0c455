package app.cleaner.whatsapp

import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

/**
 * New groups start checked and expanded; nameId, size, sizeShow, mediaList and type must always be
 * given.
 */
data class WhatsAppChildInfo(
    val nameId: Int,
    val size: Long,
    val sizeShow: String,
    val mediaList: ArrayList<SelectItem>,
    // 默认全选中
    var isCheck: Boolean = true,
    val isExpend: Boolean = true, // 默认展開
    val type: Int
)
