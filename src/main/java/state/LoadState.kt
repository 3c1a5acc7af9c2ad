package state

/** State of a load (question-bank update, page data). */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object UpToDate : LoadState()
    object Failed : LoadState()
    object NetworkError : LoadState()
}
