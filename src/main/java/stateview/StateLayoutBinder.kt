package stateview

typealias StateLayoutBinder = px.StateLayoutBinder
