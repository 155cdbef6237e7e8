/*
 * Makes RandomSource hand out the calling thread's own ThreadLocalRandom instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

class ThreadLocalRandomProvider : RandomSource() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
