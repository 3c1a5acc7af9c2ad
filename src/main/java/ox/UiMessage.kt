package ox

/** A message for the user (shown as a toast); [error] marks a failure. */
class UiMessage(val message: String, val error: Boolean = true)
