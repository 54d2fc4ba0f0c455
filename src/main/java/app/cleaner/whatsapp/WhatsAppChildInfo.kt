package app.cleaner.whatsapp


/**
 * New groups start checked and expanded; packageType, size, sizeShow, mediaList and type must
 * always be given.
 */
data class WhatsAppChildInfo(
    val packageType: Int,
    val size: Long,
    @JvmField val sizeShow: String,
    val mediaList: ArrayList<ScannedFile>,
    // 默认全选中
    var isCheck: Boolean = true,
    val isExpend: Boolean = true, // 默认展開
    @JvmField val type: Int
)
