package state

typealias StateLayoutBinder = px.StateLayoutBinder
