package base

typealias BaseBindingFragment<VB> = BaseFragment<VB>
