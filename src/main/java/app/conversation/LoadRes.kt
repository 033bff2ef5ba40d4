package app.conversation

data class LoadRes <T>(val loadStatus: Int, val data: T?, val message: String?)
