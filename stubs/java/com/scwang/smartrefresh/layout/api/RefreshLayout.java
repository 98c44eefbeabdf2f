// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the type the refresh and
// load-more listeners receive; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's interface, which declares the finish, enable and listener
 * methods.
 */
public interface RefreshLayout {
}
