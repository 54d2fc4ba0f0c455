package naturalsort

/** Compares two names with runs of digits taken as numbers, so "img2" comes before "img10". */
fun String.compareToNatural(other: String): Int {
    val a = Regex("\\d+|\\D+").findAll(this).map { it.value }.toList()
    val b = Regex("\\d+|\\D+").findAll(other).map { it.value }.toList()
    for (i in 0 until minOf(a.size, b.size)) {
        val x = a[i].toBigIntegerOrNull()
        val y = b[i].toBigIntegerOrNull()
        val result = if (x != null && y != null) x.compareTo(y) else a[i].compareTo(b[i])
        if (result != 0) return result
    }
    return a.size - b.size
}
