index page=${param.page} content=${param.content}
