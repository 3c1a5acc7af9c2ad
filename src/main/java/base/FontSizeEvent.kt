package base

/** LiveBus event: the reading font size changed. */
class FontSizeEvent
