// Stand-in for the maker's unpublished business base layer (com.daltedex.business.func.apptracer): the kind of page
// a usage report is for.
package com.daltedex.business.func.apptracer

enum class PageType {
    activity,
    fragment;

    companion object {
        // The report names the page by its kind.
        @JvmStatic
        fun getPageType(activityName: String, type: PageType): String = type.name
    }
}
