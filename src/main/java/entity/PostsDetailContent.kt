package entity

/** The content of a post, item by item. */
class PostsDetailContent {

    /** One item of a post's content. */
    class Item {

        /** An image item. */
        class Image
    }
}
