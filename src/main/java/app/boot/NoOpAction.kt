/*
 * A shared no-argument function object whose call does nothing.
 */
package app.boot

object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
