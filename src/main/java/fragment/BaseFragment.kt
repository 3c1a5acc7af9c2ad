package fragment

typealias BaseFragment = CommonFragment
