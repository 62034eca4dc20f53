package model

/**
 * Time left of a connection, in milliseconds: remaining of total.
 */
class Countdown(val remaining: Long, val total: Long)
