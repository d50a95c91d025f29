/*
 * Lets code use the personal posts mapper under the name SquarePostsConverter.
 */
package postconverter

typealias SquarePostsConverter = postsmapper.PersonalPostsMapper
