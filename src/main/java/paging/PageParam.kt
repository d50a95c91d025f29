/*
 * Lets the paging package refer to request.PageParam as PageParam.
 */
package paging

typealias PageParam = request.PageParam
