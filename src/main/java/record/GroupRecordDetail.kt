package record

/** The details of one record of a group's history. */
class GroupRecordDetail
