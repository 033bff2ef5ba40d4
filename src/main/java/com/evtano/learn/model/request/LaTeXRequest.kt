package com.evtano.learn.model.request

/** The body of ApiService.getLaTeX; no caller builds one yet. */
class LaTeXRequest
