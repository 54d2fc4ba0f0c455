/*
 * Equality and hash code depend only on path, so two instances with the same path count as one in
 * sets and map keys.
 */
package app.model

class ApkFile(val path: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApkFile) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
    
    override fun toString(): String {
        return "ApkFileBean(path=$path)"
    }
}
