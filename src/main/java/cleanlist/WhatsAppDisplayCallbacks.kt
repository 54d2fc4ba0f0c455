package cleanlist

/** The screen that shows a [WhatsAppExpandableAdapter]: the WhatsApp clean list. */
interface WhatsAppDisplayCallbacks
