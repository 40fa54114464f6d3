/*
 * Declares MessageEvent, a class with no fields, state or methods.
 */
package event

class MessageEvent {
}
