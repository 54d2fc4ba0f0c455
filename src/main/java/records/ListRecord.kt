package records

/** A group of similar photos. */
class ListRecord(val groupId: Int, val photos: ArrayList<SimilarPhoto>)
