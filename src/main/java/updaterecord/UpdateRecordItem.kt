package updaterecord

/** One entry of the update-record list (ApkRemoteApi.fetchBannerList). */
class UpdateRecordItem
