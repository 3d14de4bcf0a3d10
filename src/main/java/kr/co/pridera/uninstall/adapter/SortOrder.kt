package kr.co.pridera.uninstall.adapter

/** The codes of the list's six orders, as MainListAdapter.sort takes them. */
object SortOrder {
    object values {
        fun nameAsc() = 0
        fun nameDesc() = 1
        fun sizeAsc() = 2
        fun sizeDesc() = 3
        // Install time (AppModel.createdTime).
        fun installTimeAsc() = 4
        fun installTimeDesc() = 5
    }
}
