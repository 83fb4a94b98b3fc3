// Stand-in for HorizontalGridView (com.github.gzu-liyujiang:HorizontalGridView), not served by Maven Central.
package com.github.gzuliyujiang.hgv

/** Base of a grid item (the app's items add their own fields). */
open class IconTextItem
