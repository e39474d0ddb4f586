package io.a.a.a.a.g;

class r {}
