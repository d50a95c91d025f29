package app.filter

class Tag
