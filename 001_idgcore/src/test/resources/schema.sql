CREATE TABLE branch (
    code   VARCHAR(4) PRIMARY KEY,
    name   VARCHAR(50) NOT NULL,
    region VARCHAR(10) NOT NULL
);
