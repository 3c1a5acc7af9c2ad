package rx

typealias BaseFragment<VB> = base.BaseFragment<VB>
