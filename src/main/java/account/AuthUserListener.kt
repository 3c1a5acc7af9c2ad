package account

typealias AuthUserListener = auth.AuthUserCallback
