// Stand-in for SmartRefreshLayout 1.x names (com.scwang.smartrefresh), not served by Maven Central: an alias of the served 2.x class.
package com.scwang.smartrefresh.layout.header

typealias BezierRadarHeader = com.scwang.smart.refresh.header.BezierRadarHeader
