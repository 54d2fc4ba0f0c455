package app.cleaner.whatsapp

/**
 * One group of the WhatsApp clean list (0 the media folders, 1 the cache) with its images, videos
 * and other files as [children]. It starts checked.
 */
data class ScanCategory(
    val packageType: Int,
    val size: Long,
    val sizeShow: String,
    val children: ArrayList<WhatsAppChildInfo>,
    val type: Int,
    var isCheck: Boolean = true
)
