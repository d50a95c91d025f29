/*
 * Lets code use the comment mapper under the name CommentConverter.
 */
package postconverter

typealias CommentConverter = postsmapper.PostsCommentMapper
