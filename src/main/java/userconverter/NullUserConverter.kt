/*
 * Gives mapper.SimpleUserInfoMapper the name NullUserConverter in this package.
 */
package userconverter

typealias NullUserConverter = mapper.SimpleUserInfoMapper
