package question.model

/** LiveBus event posted by the consignee screens after an address was added, changed or deleted. */
class ConsigneeChangedEvent
