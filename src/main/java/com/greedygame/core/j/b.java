/*
 * Declares three callbacks: a receiving a models b value, then no-argument b and c.
 */
package com.greedygame.core.j;

public interface b {
    void a(com.greedygame.core.models.b model);

    void b();

    void c();
}
