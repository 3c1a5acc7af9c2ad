package auth

/** An [AuthUserCallback] to subclass, overriding only the events needed. */
open class AuthUserListener : AuthUserCallback
