package app.rank

class RankInfo
