package personal

/** An item of a profile page's lists. */
class PersonalItem
