package prepare

typealias BasePrepareExamViewModel = PrepareExamViewModel
